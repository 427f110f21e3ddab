/*
 * A list entry with a label and subtitle whose selection, position and activated or deactivated
 * state are read and set through it.
 */
package torbetix;

import de.callemex.android.data.lean.model.BaseModel;

public interface TorbeTixItem extends BaseModel {

    String getLabel();

    String getSubtitle();

    boolean isSelected();

    void setSelected(boolean selected);

    int getPosition();

    void setPosition(int position);

    enum ItemState {
        ACTIVATED, DEACTIVATED
    }

    boolean isActivated();

    ItemState getState();

    void setState(ItemState state);
}
