package net.peltevan.app.bean.login;

/**
 * Reply to a WeChat login; the user's mobile is "" while none is bound.
 */
public class WXLogin extends LoginResult {
}
