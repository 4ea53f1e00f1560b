/*
 * Describes an available app version (number, summary, download link and a force-update flag),
 * with a toString that prints all four fields.
 */
package com.jaldevo.client.bean;

public class UpdateData extends BaseBean {

	private String version_num;
	private String version_summary;
	private String download_url;
	/**
	 * 0 no; 1 yes
	 */
	private String force_update;

	public String getVersion_summary() {
		return version_summary;
	}

	public void setVersion_summary(String version_summary) {
		this.version_summary = version_summary;
	}

	public String getVersion_num() {
		return version_num;
	}

	public void setVersion_num(String version_num) {
		this.version_num = version_num;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	/**
	 * Returns true only for the exact text "1"; null, "0", " 1" and "true" all give false, and
	 * calling equals on the literal keeps a null field from throwing.
	 */
	public boolean isForce_update() {
		return "1".equals(force_update);
	}

	public void setForce_update(String force_update) {
		this.force_update = force_update;
	}

	@Override
	public String toString() {
		// Each value is quoted, so an unset field prints as 'null', for example
		// version_num='null'.
		return "UpdateData{" + "version_num='" + version_num + '\''
				+ ", version_summary='" + version_summary + '\''
				+ ", download_url='" + download_url + '\'' + ", force_update='"
				+ force_update + '\'' + '}';
	}

}
