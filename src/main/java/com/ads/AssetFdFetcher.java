/*
 * Supplies an asset to the AssetDataFetcher base as a ParcelFileDescriptor. openData opens the
 * asset with openFd and takes its descriptor, closeData closes that descriptor, and getDataClass
 * reports the type.
 */
package com.ads;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

public class AssetFdFetcher extends AssetDataFetcher<ParcelFileDescriptor> {

  public AssetFdFetcher(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @Override
  public ParcelFileDescriptor openData(AssetManager assetManager, String path) throws IOException {
    // openFd works only for assets that are stored uncompressed in the package and throws an
    // IOException for compressed ones.
    return assetManager.openFd(path).getParcelFileDescriptor();
  }

  @Override
  public void closeData(ParcelFileDescriptor data) throws IOException {
    data.close();
  }

  @NonNull
  @Override
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }
}
