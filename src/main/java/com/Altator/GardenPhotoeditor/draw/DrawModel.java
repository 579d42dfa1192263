package com.Altator.GardenPhotoeditor.draw;

/** A magic-brush setting handed to the editor. */
public class DrawModel {
}
