/*
 * Gives every entity bound property-change events, audit stamping and shared save-check messages.
 * Subclass setters fire through changeSupport. create() stamps the created fields and update() the
 * updated ones with the logged-in user's code, and addUpdateListener ties update() to later
 * property changes so edits stamp themselves. A header's getSaveError over its details runs each
 * detail's own check and returns the first message, with the empty string meaning no error.
 */
package entity;

import common.LoginInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

/**
 * Common base of every entity. It is not mapped, so none of its fields become columns. The
 * constructor calls nothing overridable; subclasses call create() themselves.
 */
public abstract class BaseEntity {

    /**
     * The event source is the entity itself; PropertyChangeSupport sends no event when old and new
     * values are equal and non-null.
     */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    // Row picked in a table, never saved.
    private boolean include;

    /**
     * Built on the first addUpdateListener call and reused afterwards, so the same object can be
     * removed and added again.
     */
    private PropertyChangeListener updateListener;

    public abstract Object getPrimarykey();

    /**
     * Returns msgNoError(), the empty string, when the entity can be saved, otherwise the message
     * for the first problem found.
     */
    public abstract String getSaveError();

    /**
     * Audit fields that each subclass maps to its own columns; create() and update() fill them
     * only through these setters.
     */
    public abstract String getCreatedID();

    public abstract void setCreatedID(String createdID);

    public abstract Date getCreatedDate();

    public abstract void setCreatedDate(Date createdDate);

    public abstract String getUpdatedID();

    public abstract void setUpdatedID(String updatedID);

    public abstract Date getUpdatedDate();

    public abstract void setUpdatedDate(Date updatedDate);

    // Also runs for every row the provider loads, so it must stay free of database access.
    public void create() {
        setCreatedID(getUserCode());
        setCreatedDate(new Date());
    }

    public void update() {
        setUpdatedID(getUserCode());
        setUpdatedDate(new Date());
    }

    private static String getUserCode() {
        // With no user logged in, the audit code is SYSTEM.
        return LoginInfo.getUser() == null ? "SYSTEM" : LoginInfo.getUser().getUserCode();
    }

    // Calls update() on any change except the audit fields and include, which would loop.
    public void addUpdateListener() {
        if (updateListener == null) {
            updateListener = new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    String name = evt.getPropertyName();
                    if (name == null || name.startsWith("created") || name.startsWith("updated") || name.equals("include")) {
                        return;
                    }
                    update();
                }
            };
        }
        // PropertyChangeSupport keeps duplicate listeners, so removing first leaves exactly one
        // registration however often this is called, and update() runs once per change.
        removePropertyChangeListener(updateListener);
        addPropertyChangeListener(updateListener);
    }

    public boolean isInclude() {
        return include;
    }

    public void setInclude(boolean include) {
        boolean oldInclude = this.include;
        this.include = include;
        // The field is set before the event so listeners read the new value.
        changeSupport.firePropertyChange("include", oldInclude, include);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Rounds half up to two places, e.g. 2.345 to 2.35.
     */
    public static Double round2(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // NaN and infinities come back as they are, since BigDecimal cannot hold them.
            return value;
        }
        // BigDecimal.valueOf works from the double's shortest decimal text, so 1.005 is rounded as
        // 1.005 to 1.01, not from its slightly lower binary value.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static Double round2(Double value) {
        // A null amount stays null instead of becoming 0.
        return value == null ? null : round2(value.doubleValue());
    }

    public String msgNoError() {
        return "";
    }

    public String msgValueRequired(String field) {
        return "Value required for " + field + ".";
    }

    public String msgValueCannotBeLater(String field, String other) {
        return field + " cannot be later than " + other + ".";
    }

    public String msgValueCannotBeNegative(String field) {
        return field + " cannot be negative.";
    }

    public String msgValueCannotBeZero(String field) {
        return field + " cannot be zero.";
    }

    public String msgStringMustBeLessThan(String field, String max) {
        return field + " must be less than " + max + " characters.";
    }

    public String msgCustom(String message) {
        return message;
    }

    public String getSaveError(List<? extends BaseEntity> details) {
        // Details are required by default.
        return getSaveError(details, true);
    }

    // First failing line's message; an empty list fails only when a detail is required.
    public String getSaveError(List<? extends BaseEntity> details, boolean detailRequired) {
        // A null list counts the same as an empty one.
        if (details == null || details.isEmpty()) {
            return detailRequired ? "Record must have at least one detail." : msgNoError();
        }
        for (BaseEntity detail : details) {
            String error = detail.getSaveError();
            // Any result other than the empty string, null included, stops the loop and is
            // returned.
            if (!msgNoError().equals(error)) {
                return error;
            }
        }
        return msgNoError();
    }
}
