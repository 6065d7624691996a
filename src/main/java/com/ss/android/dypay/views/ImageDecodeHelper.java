package com.ss.android.dypay.views;

import android.graphics.ImageDecoder;
import android.media.session.MediaSessionManager;

public abstract class ImageDecodeHelper {
   public static void checkSource(Object source) {
      // Cast only; throws ClassCastException if source is not an ImageDecoder.Source.
      ImageDecoder.Source decoderSource = (ImageDecoder.Source)source;
   }

   public static void createRemoteUserInfo(int pid, int uid, String packageName) {
      new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
   }

   public static void setDefaultMemoryPolicy(ImageDecoder decoder) {
      decoder.setMemorySizePolicy(0);
   }

   public static void setHardwareAllocator(ImageDecoder decoder) {
      // 3 is ImageDecoder.ALLOCATOR_HARDWARE.
      decoder.setAllocator(3);
   }

   public static void setSoftwareAllocator(ImageDecoder decoder) {
      // 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
      decoder.setAllocator(1);
   }
}
