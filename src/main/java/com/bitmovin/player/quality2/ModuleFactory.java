/*
 * Dagger factory for CaptionLabelGenerator, which needs no dependencies. A single factory instance
 * is shared through a holder class, and each get() or create() returns a new generator.
 */
package com.bitmovin.player.quality2;

import dagger.internal.Factory;

public final class ModuleFactory implements Factory<CaptionLabelGenerator> {
   // Holds the shared factory instance
   public static final class InstanceHolder {
      /**
       * Built when InstanceHolder is first initialized, which the JVM does once and thread-safely.
       * getInstance therefore always returns the same factory.
       */
      private static final ModuleFactory INSTANCE = new ModuleFactory();

      public static ModuleFactory instance() {
         return INSTANCE;
      }
   }


   public static ModuleFactory getInstance() {
      return ModuleFactory.InstanceHolder.instance();
   }

   public static CaptionLabelGenerator create() {
      return new CaptionLabelGenerator();
   }

   @Override
   public CaptionLabelGenerator get() {
      return create();
   }
}
