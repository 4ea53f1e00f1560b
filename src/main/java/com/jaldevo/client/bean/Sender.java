package com.jaldevo.client.bean;

/**
 * The user who sent a comment message.
 */
public class Sender extends Author {

}
