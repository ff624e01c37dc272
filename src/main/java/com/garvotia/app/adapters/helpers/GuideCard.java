/*
 * Wraps a place card with header text and a GSLayoutType so it can serve as a BaseGuide entry of
 * type GUIDE_CARD, which is 0. create builds one from all three values through the setters.
 */
package com.garvotia.app.adapters.helpers;

import com.garvotia.app.pojo.DataPlacecard;

/**
 * Associates a {@link DataPlacecard} with header text and a layout type.
 */
public class GuideCard implements BaseGuide {
    public DataPlacecard card;
    public String text;
    public GSLayoutType layoutType;

    public static final int GUIDE_CARD = 0;

    public static GuideCard create(DataPlacecard card, String text, GSLayoutType layoutType) {
        GuideCard guideCard = new GuideCard();
        guideCard.setText(text);
        guideCard.setCard(card);
        guideCard.setLayoutType(layoutType);
        return guideCard;
    }

    public DataPlacecard getCard() {
        return card;
    }

    public void setCard(DataPlacecard card) {
        this.card = card;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public GSLayoutType getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(GSLayoutType layoutType) {
        this.layoutType = layoutType;
    }


    @Override
    public String toString() {
        // Needs a card to be set, since it calls toString on it.
        return "Guide Card: " + getCard().toString();
    }

    @Override
    public int getType() {
        // Always 0, which separates cards from GuideChecklist's type 4.
        return GUIDE_CARD;
    }
}
