package com.Altator.GardenPhotoeditor.model;

/**
 * An album (name, cover file, folder) or a photo (file name, and its path as both file and folder) of the
 * collage picker; id is the photo's place in the selection.
 */
public class ImageModel {
    private String name;
    private String pathFile;
    private String pathFolder;
    private int id;

    public ImageModel() {
    }

    public ImageModel(String name, String pathFile, String pathFolder) {
        this.name = name;
        this.pathFile = pathFile;
        this.pathFolder = pathFolder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPathFile() {
        return pathFile;
    }

    public void setPathFile(String pathFile) {
        this.pathFile = pathFile;
    }

    public String getPathFolder() {
        return pathFolder;
    }

    public void setPathFolder(String pathFolder) {
        this.pathFolder = pathFolder;
    }

    public void setId(int id) {
        this.id = id;
    }
}
