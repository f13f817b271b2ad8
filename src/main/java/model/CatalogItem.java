/*
 * All fields are final; iconRes is an Android resource id, not an image.
 */
package model;

/**
 * A sub-catalog of a category: its name, its id in the remote "Essentials" and its icon.
 */
public class CatalogItem {
    public final String name;
    public final int id;
    public final int iconRes;

    public CatalogItem(String name, int id, int iconRes) {
        this.name = name;
        this.id = id;
        this.iconRes = iconRes;
    }
}
