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

   public static void setLowRamMemoryPolicy(ImageDecoder decoder) {
      decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
   }

   public static void setHardwareAllocator(ImageDecoder decoder) {
      decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
   }

   public static void setSoftwareAllocator(ImageDecoder decoder) {
      decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
   }
}
