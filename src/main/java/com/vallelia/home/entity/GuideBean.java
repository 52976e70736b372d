/*
 * One page of a guide: a title, body text and an image, all set together by the constructor and
 * changeable later through setters.
 */
package com.vallelia.home.entity;

public class GuideBean {
    private String guideTitle;
    private String guideContent;
    /**
     * A boxed Integer, so unlike an int field it may hold null where no image is given.
     */
    private Integer guideImage;

    public GuideBean(String guideTitle, String guideContent, Integer guideImage) {
        this.guideTitle = guideTitle;
        this.guideContent = guideContent;
        this.guideImage = guideImage;
    }

    public String getGuideContent() {
        return guideContent;
    }

    public Integer getGuideImage() {
        return guideImage;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public void setGuideContent(String guideContent) {
        this.guideContent = guideContent;
    }

    public void setGuideImage(Integer guideImage) {
        this.guideImage = guideImage;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }
}
