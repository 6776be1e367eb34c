/*
 * Declares accessor pairs for a social-publish record: a string id, a RealmList of pending
 * SocialNetwork links, and a primitive moderated flag that can never be null.
 */
package io.realm;

import com.sylefen.mobile.model.SocialNetwork;

public interface com_sylefen_mobile_model_post_PostSocialPublishRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList<SocialNetwork> realmGet$pendingSocialNetworks();
    public void realmSet$pendingSocialNetworks(RealmList<SocialNetwork> value);
    public boolean realmGet$moderated();
    public void realmSet$moderated(boolean value);
}
