/*
 * Bundles the lists and values that make up one mall screen payload: feature lists, sliders,
 * widgets, slots, sport categories and two standalone strings. It extends BaseBean and adds only
 * getters and setters. Every field is therefore null until set, and nothing here validates or
 * combines them.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class MallData extends BaseBean{
	/**
	 * featuresData, newFeaturesData, skillFeature and hot_sale_feature all hold Feature items.
	 * They are separate lists, and the class never keeps them in sync.
	 */
	private List<Feature> featuresData;
	private List<Slider> slidersData;
	private WidgetsData widgetsData;
	private List<Feature> newFeaturesData;
	private List<Feature> skillFeature;
    private List<Slot> slot;

    private List<Sport> sportCategory;
    /**
     * Kept as an unparsed string. Its accessors only store and return it.
     */
    private String yaohaoIng;

    private List<Feature> hot_sale_feature;
    /**
     * A single string kept apart from the Feature lists. Nothing links it to any of them.
     */
    private String cutting_feature_image;



    public void setCutting_feature_image(String cutting_feature_image) {
        this.cutting_feature_image = cutting_feature_image;
    }

    public String getCutting_feature_image() {
        return cutting_feature_image;
    }

    public void setHot_sale_feature(List<Feature> hot_sale_feature) {
        this.hot_sale_feature = hot_sale_feature;
    }

    public List<Feature> getHot_sale_feature() {
        return hot_sale_feature;
    }

    public void setYaohaoIng(String yaohaoIng) {
        this.yaohaoIng = yaohaoIng;
    }

    public String getYaohaoIng() {
        return yaohaoIng;
    }

    public void setSportCategory(List<Sport> sportCategory) {
        this.sportCategory = sportCategory;
    }

    public List<Sport> getSportCategory() {
        return sportCategory;
    }

    public void setSlot(List<Slot> slot) {
        this.slot = slot;
    }

    public List<Slot> getSlot() {
        return slot;
    }

    public void setSkillFeature(List<Feature> skillFeature) {
        this.skillFeature = skillFeature;
    }

    public List<Feature> getSkillFeature() {
        return skillFeature;
    }
	
	public List<Feature> getFeaturesData() {
		return featuresData;
	}
	public void setFeaturesData(List<Feature> featuresData) {
		this.featuresData = featuresData;
	}
	public List<Slider> getSlidersData() {
		return slidersData;
	}
	public void setSlidersData(List<Slider> slidersData) {
		this.slidersData = slidersData;
	}
	/**
	 * The parameter is named widgetData but is stored into widgetsData.
	 */
	public void setWidgetsData(WidgetsData widgetData) {
		this.widgetsData = widgetData;
	}
	public WidgetsData getWidgetsData() {
		return widgetsData;
	}
	public List<Feature> getNewFeaturesData() {
		return newFeaturesData;
	}
	public void setNewFeaturesData(List<Feature> newFeaturesData) {
		this.newFeaturesData = newFeaturesData;
	}

}
