package com.jaldevo.client.bean;

/**
 * The result of ApiActivity/registerTicket. No screen reads its members.
 */
public class Ticket extends BaseBean {

}
