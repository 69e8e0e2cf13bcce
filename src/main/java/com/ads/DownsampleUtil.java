package com.ads;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.logging.FLog;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class DownsampleUtil {

  private DownsampleUtil() {}

  private static final float SCALE_THIRD = 1f / 3f;

  public static final int SCALE_ONE = 1;

  /**
   * Computes a scaling factor for a given target size in pixels.
   *
   * @param rotationOptions the rotationOptions
   * @param resizeOptions resize options that specify target size
   * @param encodedImage the encoded image
   * @return the larger of the width and height ratios, or 1 if no target size applies
   */
  @VisibleForTesting
  public static float computeScale(
          RotationOptions rotationOptions,
          @Nullable ResizeOptions resizeOptions,
          EncodedImage encodedImage) {
    Preconditions.checkArgument(EncodedImage.isValid(encodedImage));

    // A missing or non-positive target, or a zero-sized image, means no scaling; this also keeps
    // the divisions below from dividing by zero.
    if (resizeOptions == null || resizeOptions.height <= 0 || resizeOptions.width <= 0
        || encodedImage.getWidth() == 0 || encodedImage.getHeight() == 0) {
      return 1f;
    }

    int rotationAngle = getExifRotation(rotationOptions, encodedImage);
    // At 90 or 270 degrees width and height swap, so the ratios match the displayed orientation.
    final boolean swapDimensions = rotationAngle == 90 || rotationAngle == 270;
    final int widthAfterRotation =
            swapDimensions ?
                    encodedImage.getHeight() : encodedImage.getWidth();
    final int heightAfterRotation =
            swapDimensions ?
                    encodedImage.getWidth() : encodedImage.getHeight();

    float widthScale = (float) resizeOptions.width / widthAfterRotation;
    float heightScale = (float) resizeOptions.height / heightAfterRotation;
    // The larger ratio keeps both sides at or above the target. Example: 4000x3000 to 1000x1000
    // gives 0.25 and 0.333, so 0.333.
    float ratio = Math.max(widthScale, heightScale);
    FLog.v(
        "DownsampleUtil",
      "Downsample - Specified size: %dx%d, image size: %dx%d ratio: %.1f x %.1f, ratio: %.3f",
        resizeOptions.width,
        resizeOptions.height,
        widthAfterRotation,
        heightAfterRotation,
        widthScale,
        heightScale,
        ratio);

    return ratio;
  }

  public static int computeSampleSizeForBytes(
      EncodedImage encodedImage, int bitmapConfigBytes, int maxBitmapSize) {
    int sampleSize = encodedImage.getSampleSize();

    // Example: 4000x3000 at 4 bytes is 48,000,000; with a limit of 10,000,000 and a start of 1,
    // the size goes 1, 2, 4.
    int imageSizeBytes = encodedImage.getWidth() * encodedImage.getHeight() * bitmapConfigBytes;
    // A starting sample size of 0 would divide by zero, so it must be 1 or more.
    while (imageSizeBytes / sampleSize / sampleSize > maxBitmapSize) {
      sampleSize *= 2;
    }
    return sampleSize;
  }

  /**
   * Converts a scale ratio to a sample size that grows by one at each step.
   *
   * @param scale ratio between original size and actual size of image.
   * @return sample size, 1 when the ratio is above 2/3.
   */
  @VisibleForTesting
  public static int getSampleSizeRoundDown(float scale) {
    // 0.6666667 is 2/3; above it no sampling is done.
    if (scale > 0.6666667f) {
      return 1;
    }
    int b = 2;
    while (true) {
      double size = b;
      // Example: scale 0.5 fails at b=2 (0.667) and passes at b=3 (0.389), so it returns 2. Scale
      // must be positive, since the threshold never drops to zero.
      if (1.0 / size + 1.0 / (Math.pow(size, 2.0) - size) * SCALE_THIRD <= scale) {
        return b - 1;
      }
      b++;
    }
  }

  /**
   * Computes the best sample size for an image to be scaled to the requested size, then raises it
   * further until the larger image dimension fits within the maximum bitmap dimension.
   *
   * @param rotationOptions the rotation options
   * @param resizeOptions resize options that specify target size
   * @param encodedImage the encoded image
   * @param maxBitmapSize maximum dimension used when no resize options are given
   * @return the sample size, 1 for an invalid image.
   */
  public static int computeSampleSize(
          RotationOptions rotationOptions,
          @Nullable ResizeOptions resizeOptions,
          EncodedImage encodedImage,
          int maxBitmapSize) {
    if (!EncodedImage.isValid(encodedImage)) {
      return 1;
    }

    final float scale = computeScale(rotationOptions, resizeOptions, encodedImage);

    int sampleSize;
    // JPEG steps in powers of two and other formats step by one, and the loop below follows the
    // same rule.
    if (encodedImage.getImageFormat() == DefaultImageFormats.JPEG) {
      // Power-of-two sample sizes
      sampleSize = getSampleSizeRoundUp(scale);
    } else {
      sampleSize = getSampleSizeRoundDown(scale);
    }

    // Check the dimension we are sampling down further by
    int dimensionToCheck = Math.max(encodedImage.getHeight(), encodedImage.getWidth());

    // Whenever resize options are given, their limit overrides the maxBitmapSize argument.
    float maxBitmapDimension =
            resizeOptions != null ? resizeOptions.maxBitmapSize : maxBitmapSize;

    // Sample down further while the dimension exceeds the maximum.
    while (dimensionToCheck / sampleSize > maxBitmapDimension) {
      if(encodedImage.getImageFormat() == DefaultImageFormats.JPEG) {
        sampleSize *= 2;
      }else {
        sampleSize++;
      }
    }
    return sampleSize;
  }

  /**
   * Gets the rotation angle to be used to decode the image: the image's own rotation angle if the
   * rotation options use the image metadata, otherwise 0.
   *
   * @param rotationOptions the rotation options
   * @param encodedImage    the image
   */
  private static int getExifRotation(
          RotationOptions rotationOptions, EncodedImage encodedImage) {
    if (!rotationOptions.useImageMetadata()) {
      return 0;
    }

    int rotation = encodedImage.getRotationAngle();
    // Only right angles are accepted.
    Preconditions.checkArgument(
            rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
    return rotation;
  }

  /**
   * Converts a scale ratio to a power-of-two sample size.
   *
   * @param scale ratio between original size and actual size of image.
   * @return sampleSize power of 2.
   */
  @VisibleForTesting
  public static int getSampleSizeRoundUp(float scale) {
    if (scale > 0.6666667f) {
      return 1;
    }
    int b = 2;
    while (true) {
      // The threshold equals 2/(3b). Example: scale 0.2 fails at b=2 (0.333) and passes at b=4
      // (0.167), so it returns 4.
      double step = 1.0 / (b * 2);
      if (step + SCALE_THIRD * step <= scale) {
        return b;
      }
      b *= 2;
    }
  }

  /**
   *  Round to the nearest power of two, up if necessary
   */
  @VisibleForTesting
  public static int roundUpPowerOfTwo(int sampleSize) {
    // Values of 1 or less give 1. Example: 5 becomes 8 and 8 stays 8.
    int powerOfTwo = 1;
    while (powerOfTwo < sampleSize) {
      powerOfTwo *= 2;
    }
    return powerOfTwo;
  }

}
