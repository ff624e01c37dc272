package com.garvotia.app.adapters.helpers;

/**
 * Layout used to render a guide section.
 */
public enum GSLayoutType {

        /**
         * GuideCard and GuideChecklist each carry one of these values per entry.
         */
        PAGE_WITH_TEXT,
        CARDS,
        CHECKLISTS,
        DROPDOWN,
        CARDS_AND_TEXT,
        CHECKLISTS_AND_TEXT,
        DROPDOWN_AND_TEXT,
        EMPTY,
        LOCAL_HEALTH_SUPPORT_HEADER,
        LOCAL_HEALTH_SUPPORT_CARD, EMBASSY




}
