/*
 * Checks image helpers used with Glide and Fresco: sample-size math, decoding a GIF frame, opening
 * an asset as a file descriptor, and a mask transformation. Each test builds its inputs directly.
 * image sets an EncodedImage's size, rotation and JPEG format with no bytes behind it, the GIF
 * comes from a byte array, and assets and resources come from the Robolectric application.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.EncodedImage;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePartsTest {

    /** A 2x1 GIF: one red and one blue pixel. */
    private static final byte[] GIF = {
        'G', 'I', 'F', '8', '9', 'a', 2, 0, 1, 0, (byte) 0x80, 0, 0,
        (byte) 0xff, 0, 0, 0, 0, (byte) 0xff,
        0x2c, 0, 0, 0, 0, 2, 0, 1, 0, 0,
        2, 2, 0x44, 0x0a, 0, 0x3b,
    };

    private static EncodedImage image(int width, int height, int rotation) {
        // Only metadata is set; the supplier yields no bytes.
        EncodedImage image = new EncodedImage(() -> null);
        image.setWidth(width);
        image.setHeight(height);
        image.setRotationAngle(rotation);
        image.setImageFormat(DefaultImageFormats.JPEG);
        return image;
    }

    @Test
    public void downsampleUtilPicksScaleAndSampleSize() {
        ResizeOptions target = new ResizeOptions(1200, 900);
        EncodedImage jpeg = image(4000, 3000, 0);
        // 1200/4000 and 900/3000 are both 0.3; for a JPEG its inverse, about 3.3, becomes 4, a
        // power of two, while the turned image's 2.5 becomes 2.
        assertEquals(0.3f, DownsampleUtil.computeScale(RotationOptions.autoRotate(), target, jpeg), 1e-6f);
        assertEquals(4, DownsampleUtil.computeSampleSize(RotationOptions.autoRotate(), target, jpeg, 2048));
        // turned upright the image is 3000x4000, so its width ratio 0.4 decides
        EncodedImage turned = image(4000, 3000, 90);
        assertEquals(2, DownsampleUtil.computeSampleSize(RotationOptions.autoRotate(), target, turned, 2048));
        // With rotation disabled the 90 degrees are ignored, so the result matches the unturned
        // image.
        assertEquals(4, DownsampleUtil.computeSampleSize(RotationOptions.disableRotation(), target, turned, 2048));
        // other formats step by one
        EncodedImage png = image(4000, 3000, 0);
        png.setImageFormat(DefaultImageFormats.PNG);
        // The PNG with the same sizes gets 3 where the JPEG got 4.
        assertEquals(3, DownsampleUtil.computeSampleSize(RotationOptions.autoRotate(), target, png, 2048));
        // without a target the largest side must fit the maximum
        assertEquals(8, DownsampleUtil.computeSampleSize(RotationOptions.autoRotate(), null, jpeg, 500));
        assertEquals(8, DownsampleUtil.computeSampleSize(RotationOptions.autoRotate(), null, png, 500));
        assertEquals(4, DownsampleUtil.computeSampleSizeForBytes(jpeg, 4, 10_000_000));
        // 5 rounds up to the next power of two, 8.
        assertEquals(8, DownsampleUtil.roundUpPowerOfTwo(5));
    }

    @Test
    public void gifFrameDecoderDecodesAFrame() {
        // One pool backs both the GIF decoder's bitmaps and the frame decoder.
        BitmapPool pool = new LruBitmapPool(1 << 20);
        StandardGifDecoder gif = new StandardGifDecoder(new GifBitmapProvider(pool));
        gif.read(GIF);
        // advance moves the decoder onto its first frame, which decode then renders at 2×1.
        gif.advance();
        GifFrameDecoder decoder = new GifFrameDecoder(pool);
        assertTrue(decoder.handles(gif, new Options()));
        Bitmap frame = decoder.decode(gif, 2, 1, new Options()).get();
        assertEquals(2, frame.getWidth());
        assertEquals(Color.RED, frame.getPixel(0, 0));
        assertEquals(Color.BLUE, frame.getPixel(1, 0));
    }

    @Test
    public void assetFdFetcherOpensAndClosesAnAsset() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> results = new ArrayList<>();
        DataFetcher.DataCallback<ParcelFileDescriptor> callback = new DataFetcher.DataCallback<ParcelFileDescriptor>() {
            @Override
            public void onDataReady(ParcelFileDescriptor data) {
                results.add(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                results.add(e);
            }
        };
        // a framework asset, stored uncompressed
        AssetFdFetcher fetcher = new AssetFdFetcher(context.getAssets(), "images/android-logo-mask.png");
        // The descriptor arrives through onDataReady; cleanup closes it, so it becomes invalid.
        fetcher.loadData(Priority.NORMAL, callback);
        ParcelFileDescriptor fd = (ParcelFileDescriptor) results.get(0);
        assertTrue(fd.getFileDescriptor().valid());
        fetcher.cleanup();
        assertFalse(fd.getFileDescriptor().valid());

        // A missing asset reports FileNotFoundException through onLoadFailed as the second result.
        new AssetFdFetcher(context.getAssets(), "no/such.png").loadData(Priority.NORMAL, callback);
        assertTrue(results.get(1) instanceof FileNotFoundException);
    }

    @Test
    public void maskTransformationDrawsTheImageOverItsMask() {
        Context context = RuntimeEnvironment.getApplication();
        // An opaque RGB_565 photo with density 320 goes in; out comes a new ARGB_8888 bitmap of
        // the same size, with alpha and the same density.
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.RGB_565);
        photo.setDensity(320);
        MaskTransformation mask = new MaskTransformation(android.R.drawable.screen_background_dark_transparent);
        Resource<Bitmap> result = mask.transform(context,
                BitmapResource.obtain(photo, Glide.get(context).getBitmapPool()), 40, 40);
        Bitmap masked = result.get();
        assertNotSame(photo, masked);
        assertEquals(20, masked.getWidth());
        assertEquals(10, masked.getHeight());
        assertEquals(Bitmap.Config.ARGB_8888, masked.getConfig());
        assertTrue(masked.hasAlpha());
        assertEquals(320, masked.getDensity());
        // Two transformations with the same mask resource are equal, which Glide needs when it
        // uses them in cache keys.
        assertEquals(mask, new MaskTransformation(android.R.drawable.screen_background_dark_transparent));
    }
}
