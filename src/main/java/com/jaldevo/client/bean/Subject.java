package com.jaldevo.client.bean;

/**
 * A subject row of the lists. The flags mark the rows that the content page adds itself.
 */
public class Subject extends SubjectData {

    private String is_video;
    private String video_url;
    private String video_url_pic;
    private boolean AD;
    private boolean featureAD;
    private boolean subjectAD;
    private boolean kline;
    /**
     * Set by the screens, not sent by the server: every row draws its divider, and the screens
     * hide it on the last row.
     */
    private boolean showLine = true;

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_url_pic() {
        return video_url_pic;
    }

    public boolean isAD() {
        return AD;
    }

    public void setAD(boolean AD) {
        this.AD = AD;
    }

    public boolean isFeatureAD() {
        return featureAD;
    }

    public void setFeatureAD(boolean featureAD) {
        this.featureAD = featureAD;
    }

    public boolean isSubjectAD() {
        return subjectAD;
    }

    public void setSubjectAD(boolean subjectAD) {
        this.subjectAD = subjectAD;
    }

    public boolean isKline() {
        return kline;
    }

    public void setKline(boolean kline) {
        this.kline = kline;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }
}
