/*
 * All fields are final. iconRes and colorRes are resource ids that need a Context's resources to
 * become an image or a colour, and url is kept as plain text.
 */
package model;

/**
 * The app in another language: its title, language, icon, colour and store page.
 */
public class LanguageItem {
    public final String title;
    public final String language;
    public final int iconRes;
    public final int colorRes;
    public final String url;

    public LanguageItem(String title, String language, int iconRes, int colorRes, String url) {
        this.title = title;
        this.language = language;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.url = url;
    }
}
