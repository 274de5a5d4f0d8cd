package net.peltevan.app.bean.user;

import net.peltevan.app.bean.Result;

/**
 * Reply to a profile or remind change: error 0 means success, and content is the text to show.
 */
public class EditBody extends Result {
}
