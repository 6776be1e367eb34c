/*
 * Declares paired realmGet$/realmSet$ accessors for each stored field of a post, one getter and
 * one setter per field with matching types, so an implementing class reads and writes each field
 * only through these methods. Plain values (strings, numbers, flags, a Date) sit beside links to
 * other model objects and two RealmList collections. No shared state or call order is defined
 * here, and each setter takes the same type its getter returns.
 */
package io.realm;

import com.sylefen.mobile.model.Asset;
import com.sylefen.mobile.model.CoordinatesPost;
import com.sylefen.mobile.model.HashtagString;
import com.sylefen.mobile.model.Venue;
import com.sylefen.mobile.model.post.PostSocialPublish;
import com.sylefen.mobile.model.user.User;
import com.sylefen.mobile.model.video.Video;

import java.util.Date;

public interface com_sylefen_mobile_model_post_PostRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    /**
     * Asset, Video, Venue, CoordinatesPost, User and PostSocialPublish are typed as model objects,
     * so each of these pairs holds a single linked object rather than its fields.
     */
    public Asset realmGet$asset();
    public void realmSet$asset(Asset value);
    public Video realmGet$video();
    public void realmSet$video(Video value);
    /**
     * RealmList-typed pairs, here and for likesUserList, hold ordered to-many collections of
     * linked objects.
     */
    public RealmList<HashtagString> realmGet$hashTags();
    public void realmSet$hashTags(RealmList<HashtagString> value);
    /**
     * Wrapper types such as Boolean and Integer can be null, while the primitive boolean and long
     * fields (isLiked, commentsCount, likeCount) can never be null.
     */
    public Boolean realmGet$canDelete();
    public void realmSet$canDelete(Boolean value);
    public String realmGet$location();
    public void realmSet$location(String value);
    /**
     * venueId and userId are separate strings declared next to the venue and user links, and
     * nothing in this interface ties each id to its link.
     */
    public String realmGet$venueId();
    public void realmSet$venueId(String value);
    public Venue realmGet$venue();
    public void realmSet$venue(Venue value);
    public CoordinatesPost realmGet$coordinates();
    public void realmSet$coordinates(CoordinatesPost value);
    public boolean realmGet$isLiked();
    public void realmSet$isLiked(boolean value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public long realmGet$commentsCount();
    public void realmSet$commentsCount(long value);
    public RealmList<User> realmGet$likesUserList();
    public void realmSet$likesUserList(RealmList<User> value);
    public String realmGet$error();
    public void realmSet$error(String value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public PostSocialPublish realmGet$socialPublish();
    public void realmSet$socialPublish(PostSocialPublish value);
    public Integer realmGet$unread();
    public void realmSet$unread(Integer value);
    public Boolean realmGet$isSubscribed();
    public void realmSet$isSubscribed(Boolean value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public Boolean realmGet$isFriend();
    public void realmSet$isFriend(Boolean value);
    public String realmGet$frameId();
    public void realmSet$frameId(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public Boolean realmGet$isMine();
    public void realmSet$isMine(Boolean value);
    public Boolean realmGet$isDeleted();
    public void realmSet$isDeleted(Boolean value);
    public long realmGet$likeCount();
    public void realmSet$likeCount(long value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public Boolean realmGet$isCommented();
    public void realmSet$isCommented(Boolean value);
    public String realmGet$md5();
    public void realmSet$md5(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public Boolean realmGet$isUseCommentsReaction();
    public void realmSet$isUseCommentsReaction(Boolean value);
}
