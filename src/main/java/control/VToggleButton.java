package control;

import javax.swing.JToggleButton;

import panel.EntityContainer;

/**
 * Toggle button that carries its own EntityContainer, e.g. the customer it stands for.
 */
public class VToggleButton extends JToggleButton {

    private final EntityContainer entityContainer = new EntityContainer();

    public VToggleButton() {
    }

    public EntityContainer getEntityContainer() {
        return entityContainer;
    }
}
