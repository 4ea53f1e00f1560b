/*
 * Holds one comment message: its creation time, the sender, and two SourceComment objects, one as
 * source and one as target. Only getters and setters are defined.
 */
package com.jaldevo.client.bean;

public class MessageComment extends BaseBean {

	private String create_time;
	private Sender sender;
	private SourceComment sourceComment;
	/**
	 * Uses the same SourceComment type as sourceComment, but the two are set independently and may
	 * each be null.
	 */
	private SourceComment targetComment;

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public Sender getSender() {
		return sender;
	}

	public void setSender(Sender sender) {
		this.sender = sender;
	}


	public SourceComment getSourceComment() {
		return sourceComment;
	}

	public void setSourceComment(SourceComment sourceComment) {
		this.sourceComment = sourceComment;
	}

	public SourceComment getTargetComment() {
		return targetComment;
	}

	public void setTargetComment(SourceComment targetComment) {
		this.targetComment = targetComment;
	}

}
