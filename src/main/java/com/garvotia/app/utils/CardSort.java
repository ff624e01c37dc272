/*
 * Wraps a card's data map together with its CardCategory and, optionally, a removal flag and
 * position. CategoryComparator orders these wrappers: removed cards come before kept ones, and
 * otherwise cards sort by the enum's declaration order. Every comparison needs a non-null
 * category, so cards built with the map-only constructor must not reach the comparator.
 */
package com.garvotia.app.utils;

import com.garvotia.app.database.Constants;

import java.util.Comparator;
import java.util.Map;

public class CardSort {
    CardCategory cardCategory;
    Map<String, Object> cardMap;
    boolean wasCardRemoved = false;
    int removePosition = 0;

    public CardSort(Map<String, Object> cardMap) {
        this.cardMap = cardMap;
        cardCategory = null;
    }

    public CardSort(Map<String, Object> cardMap, CardCategory cardCategory) {
        this.cardCategory = cardCategory;
        this.cardMap = cardMap;
    }

    /**
     * Only this constructor marks the card as removed; removePos is stored along with the flag.
     */
    public CardSort(Map<String, Object> cardMap, CardCategory cardCategory, int removePos) {
        this.cardMap = cardMap;
        this.cardCategory = cardCategory;
        this.removePosition = removePos;
        this.wasCardRemoved = true;
    }

    public Map<String, Object> getCardMap() {
        return this.cardMap;
    }

    public CardCategory getCardCategory() {
        return this.cardCategory;
    }

    @Override
    public String toString() {
        // The map must hold a category entry; otherwise get returns null and toString throws
        // NullPointerException.
        return cardMap.get(Constants.PLACECARD_CATEGORY).toString();
    }

    public static class CategoryComparator implements Comparator<CardSort> {
        @Override
        public int compare(CardSort lhs, CardSort rhs) {
            if (lhs.wasCardRemoved && !rhs.wasCardRemoved) {
                return -1;
            } else if (lhs.wasCardRemoved && rhs.wasCardRemoved) {
                CardCategory lesserCategory = getRemovedCategory(lhs.getCardCategory());
                CardCategory greaterCategory = getRemovedCategory(rhs.getCardCategory());
                return lesserCategory.compareTo(greaterCategory);
            } else if (!lhs.wasCardRemoved && rhs.wasCardRemoved) {
                return 1;
            } else {
                return lhs.getCardCategory().compareTo(rhs.getCardCategory());
            }
        }

        /**
         * Maps a base category to its REMOVED_ counterpart, so comparing counterparts ranks cards
         * the same as comparing their bases. A value that is already REMOVED_ falls to default and
         * becomes OTHERS, so REMOVED_BIRDS becomes OTHERS.
         */
        public CardCategory getRemovedCategory(CardCategory category) {
            switch (category) {
                case CULTURAL:
                    category = CardCategory.REMOVED_CULTURAL;
                    break;
                case MOUNTAINS:
                    category = CardCategory.REMOVED_MOUNTAINS;
                    break;
                case ANIMALS:
                    category = CardCategory.REMOVED_ANIMALS;
                    break;
                case FLOWERS:
                    category = CardCategory.REMOVED_FLOWERS;
                    break;
                case BIRDS:
                    category = CardCategory.REMOVED_BIRDS;
                    break;
                case TREES:
                    category = CardCategory.REMOVED_TREES;
                    break;
                case BUTTERFLIES:
                    category = CardCategory.REMOVED_BUTTERFLIES;
                    break;
                case OTHERS:
                    category = CardCategory.REMOVED_OTHERS;
                    break;
                default:
                    category = CardCategory.OTHERS;
                    break;
            }
            return category;
        }
    }
}
