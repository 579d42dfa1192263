package com.Altator.GardenPhotoeditor.interfaces;

/**
 * A task handed to ImagePickerActivity1.handlerDoWork. It only travels as the message object; the
 * handler dismisses the progress dialog and calls nothing on it.
 */
public interface IHandler {
}
