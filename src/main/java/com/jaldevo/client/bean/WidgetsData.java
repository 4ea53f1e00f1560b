/*
 * Bean holding three lists: sections, channel modules and channel hot activities. Each list is
 * exposed through a plain getter and setter, with no checks or defaults, so any of them may be
 * null until set.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class WidgetsData extends BaseBean {

    private List<Section> section2;

    private List<ChannelModule> channelModules;

    private List<ChannelHot> channelHotActivity;

    public List<ChannelModule> getChannelModules() {
        return channelModules;
    }

    public void setChannelModules(List<ChannelModule> channelModules) {
        this.channelModules = channelModules;
    }

    public List<ChannelHot> getChannelHotActivity() {
        return channelHotActivity;
    }

    public void setChannelHotActivity(List<ChannelHot> channelHotActivity) {
        this.channelHotActivity = channelHotActivity;
    }

    public List<Section> getSection2() {
        return section2;
    }

    public void setSection2(List<Section> section2) {
        this.section2 = section2;
    }
}
