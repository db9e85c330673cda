package dev.obsalio.optimization;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Simple size-bounded cache for text widths to avoid repeated measurements.
 * When full, the oldest inserted entry is evicted first.
 */
public class TextWidthCache {
    private static final int MAX_CACHE_SIZE = 256;
    private static final ConcurrentHashMap<String, Integer> cache = new ConcurrentHashMap<>(MAX_CACHE_SIZE);
    private static final ConcurrentLinkedQueue<String> accessOrder = new ConcurrentLinkedQueue<>();
    private static final AtomicInteger cacheSize = new AtomicInteger(0);
    
    /**
     * Get the width of text, using cache if available.
     * 
     * @param text The text to measure
     * @param widthCalculator Function to calculate width if not cached
     * @return The width in pixels
     */
    public static int getWidth(String text, WidthCalculator widthCalculator) {
        // ConcurrentHashMap rejects null keys, so null text throws here.
        Integer cached = cache.get(text);
        if (cached != null) {
            return cached;
        }
        
        // Calculate and cache
        int width = widthCalculator.calculate(text);
        
        // If cache is full, remove oldest
        if (cacheSize.get() >= MAX_CACHE_SIZE) {
            // Eviction follows insertion order. A cache hit never moves an entry, so this is not
            // least-recently-used.
            String oldest = accessOrder.poll();
            if (oldest != null) {
                cache.remove(oldest);
                cacheSize.decrementAndGet();
            }
        }
        
        // Put and offer must stay paired so every map entry has a queue slot to be evicted by.
        cache.put(text, width);
        accessOrder.offer(text);
        cacheSize.incrementAndGet();
        
        return width;
    }
    
    /**
     * Clear the cache
     */
    public static void clear() {
        cache.clear();
        accessOrder.clear();
        cacheSize.set(0);
    }
    
    /**
     * Get current cache size
     */
    public static int getCacheSize() {
        return cacheSize.get();
    }
    
    @FunctionalInterface
    public interface WidthCalculator {
        /**
         * Called only on a miss. Its result is stored as is, so it must return the same width for
         * the same text.
         */
        int calculate(String text);
    }
}
