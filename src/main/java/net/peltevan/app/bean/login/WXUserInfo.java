package net.peltevan.app.bean.login;

/**
 * A WeChat user's public profile; WXEntryActivity keeps a field of this type and reads nothing
 * from it.
 */
public class WXUserInfo {
}
