/*
 * Wraps a Checklist with header text and a GSLayoutType as a BaseGuide entry; create fills all
 * three through the setters. Its type code is the fixed value 4.
 */
package com.garvotia.app.adapters.helpers;

import com.garvotia.app.api.servicedata.checklist.helper.Checklist;

public class GuideChecklist implements BaseGuide {
    String text;
    Checklist checklist;
    GSLayoutType layoutType;

    public static GuideChecklist create(Checklist checklist, String text, GSLayoutType layoutType) {
        GuideChecklist guideChecklist = new GuideChecklist();
        guideChecklist.setChecklist(checklist);
        guideChecklist.setText(text);
        guideChecklist.setLayoutType(layoutType);
        return guideChecklist;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Checklist getChecklist() {
        return checklist;
    }

    public void setChecklist(Checklist checklist) {
        this.checklist = checklist;
    }

    public void setLayoutType(GSLayoutType layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public GSLayoutType getLayoutType() {
        return layoutType;
    }

    @Override
    public String toString() {
        // Reads the title and both ids from the checklist, so it needs a checklist to be set.
        return "Header Text: " + getText() + " ; Checklist title: " + getChecklist().getChecklistTitle() +
                " ; Checklist checkListId: " + getChecklist().getChecklistId() +
                " ; Checklist id: " + getChecklist().getId();
    }

    @Override
    public int getType() {
        // Fixed literal, distinct from GuideCard.GUIDE_CARD, which is 0.
        return 4;
    }
}
