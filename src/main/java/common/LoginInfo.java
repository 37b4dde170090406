package common;

import entity.User;

/**
 * Holds the user who logged in. Rights are rows of usergroupright (GroupCode, RightName), e.g.
 * "Withdrawal - Approve" for group ADMIN.
 */
public class LoginInfo {

    private static User user;

    public static User getUser() {
        return user;
    }

    public static void setUser(User loginUser) {
        user = loginUser;
    }

    public static boolean hasRights(String right) {
        if (user == null || user.getGroupCode() == null) {
            return false;
        }
        Number count = (Number) Variables.getEntityManager()
                .createNativeQuery("SELECT COUNT(*) FROM usergroupright WHERE GroupCode = ?1 AND RightName = ?2")
                .setParameter(1, user.getGroupCode().getGroupCode())
                .setParameter(2, right)
                .getSingleResult();
        return count.intValue() > 0;
    }
}
