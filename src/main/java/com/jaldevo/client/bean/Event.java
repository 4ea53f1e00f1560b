/*
 * An empty subclass of BaseBean; it adds no fields and only inherits Serializable.
 */
package com.jaldevo.client.bean;

public class Event extends BaseBean {
}
