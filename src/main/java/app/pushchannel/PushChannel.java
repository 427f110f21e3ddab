/*
 * A push channel model that can nest: a group holds sub-channels of the same kind.
 */
package app.pushchannel;

import java.util.List;

import de.callemex.android.data.lean.model.BaseModel;

public interface PushChannel extends BaseModel {
    List<? extends PushChannel> getSubChannels();
    boolean isGroup();
    /**
     * Takes a Boolean, so the updated subscription can be left null, unlike isSubscribed.
     */
    void setUpdatedSubscription(Boolean updatedSubscription);
    boolean isSubscribedRecursively();
    String getTitleOrEmpty();
    String getDescription();
    String description();
    Boolean getUpdatedSubscription();
    String getId();
    String getTitle();
    String id();
    List<? extends PushChannel> getSubChannelsOrEmpty();
    boolean isSubscribed();
}
