package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider (declared in the manifest), which hands out content URIs of the files that
 * FileUriUtils shares, such as a downloaded APK to the installer.
 */
public class VipGiftFileProvider extends FileProvider {
}
