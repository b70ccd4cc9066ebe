/*
 * Holds one parsed list entry as seven strings that are set once in the constructor and never
 * change, since the class has only getters. JsonParser fills every field with optString, so a key
 * missing from the JSON gives an empty string rather than null.
 */
package com.cytetro.headlight.Data;

/**
 * One downloadable item of the JSON list. type is the file ending with its dot, such as ".zip".
 */
public class Item {

    private String name, imagePath, imagePath2, filePath, description, author, type;

    /**
     * All seven parameters are Strings, so two swapped arguments would still compile; JsonParser
     * passes them in this order.
     */
    public Item(String name, String imagePath, String imagePath2, String filePath,
                String description, String author, String type) {
        this.name = name;
        this.imagePath = imagePath;
        this.imagePath2 = imagePath2;
        this.filePath = filePath;
        this.description = description;
        this.author = author;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImagePath2() {
        return imagePath2;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getType() {
        return type;
    }
}
