/*
 * Firebase fills this class through its public field; catalogs stays null when the node holds no
 * map.
 */
package com.evteza.models;

import java.util.List;
import java.util.Map;

/**
 * The remote node "Essentials": the items of each catalog, by the catalog's id.
 */
public class Essentials {
    public Map<String, List<GrocerySuggestions>> catalogs;
}
