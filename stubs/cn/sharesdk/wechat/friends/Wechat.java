// Stands in for ShareSDK's wechat.friends.Wechat, a share service: a plain stand-in holding only
// the platform's name.
package cn.sharesdk.wechat.friends;

/**
 * Not a Platform subclass, unlike ShareSDK's.
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
