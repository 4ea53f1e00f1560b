/*
 * An empty Serializable base, so subclasses such as Banner, ArticleAD and Draw inherit
 * Serializable without declaring it.
 */
package com.jaldevo.client.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
