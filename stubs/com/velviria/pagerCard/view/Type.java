// Stand-in for the card-pager library's card type (com.velviria.pagerCard.view.Type): cards with an
// icon and a name, or with the name only.
package com.velviria.pagerCard.view;

public enum Type {
    TYPE_MIX,
    TYPE_TEXT
}
