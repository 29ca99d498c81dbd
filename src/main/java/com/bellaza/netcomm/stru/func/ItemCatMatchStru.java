/*
 * Item-to-catalog matching exchange. The request lists item names with any catalog code, name,
 * short name and version already chosen, and the ack lists item names with the matched catalog
 * fields. Both list fields start as empty ArrayLists, so entries can be added without a null
 * check.
 */
package com.bellaza.netcomm.stru.func;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易器接口：商品编码匹配：匹配
 */
public class ItemCatMatchStru {
    public class ItemCatMatchReqEntry {
        public String ItemName;
        public String SelectedCatalogCode;
        public String SelectedCatalogName;
        public String SelectedCatalogShortName;
        public String SelectedCatalogVer;

        /**
         * This is the only constructor, so there is no no-arg form, and as an inner class it needs
         * an ItemCatMatchStru instance.
         */
        public ItemCatMatchReqEntry(String itemName, String selectedCatalogCode, String selectedCatalogName, String selectedCatalogShortName, String selectedCatalogVer) {
            ItemName = itemName;
            SelectedCatalogCode = selectedCatalogCode;
            SelectedCatalogName = selectedCatalogName;
            SelectedCatalogShortName = selectedCatalogShortName;
            SelectedCatalogVer = selectedCatalogVer;
        }
    }
    public class ItemCatMatchReq {
        public List<ItemCatMatchReqEntry> listToMatch = new ArrayList<ItemCatMatchReqEntry>();
    }
    public class ItemCatMatchAckEntry {
        public String ItemName = null;
        public String CatalogCode = null;
        public String CatalogName = null;
        public String CatalogShortName = null;
    }
    public class ItemCatMatchAck {
        public List<ItemCatMatchAckEntry> matchedList = new ArrayList<ItemCatMatchAckEntry>();
    }

}
