/*
 * Version held as an array of int parts. Versions are compared part by part with trailing zeros
 * ignored, and parsed from dotted text with a fallback to 1.0.
 */
package lorviDex.version;

public final class VersionNumber implements Version
{
    public final int[] parts;
    
    /**
     * Stores the given array itself, and getParts returns that same array, so changes made to it
     * change the version.
     */
    private VersionNumber(int... parts)
    {
        this.parts = parts;
    }
    
    public static Version of(int... parts)
    {
        return new VersionNumber(parts);
    }
    
    @Override
    public final int[] getParts()
    {
        return parts;
    }
    
    /**
     * Returns 1 if the other version is higher, -1 if it is lower and 0 if both are equal
     * (trailing zero parts are ignored).
     */
    @Override
    public final int compareTo(Version mVersion)
    {
        int[] left = this.parts;
        int[] right = mVersion.getParts();
        
        int max = Math.min(left.length, right.length);
        
        for (int i = 0; i < max; i++)
        {
            if (left[i] > right[i])
            {
                return -1;
            }
            
            if (left[i] < right[i])
            {
                return 1;
            }
        }
        
        // When the common parts are equal, the extra parts on the longer side decide only if one
        // of them is non-zero, so 1.2 against 1.2.0 gives 0 and 1.2 against 1.2.1 gives 1.
        if (right.length > left.length)
        {
            if (allZerosFrom(right, max))
            {
                return 0;
            }
            
            return 1;
        }

        if (right.length < left.length)
        {
            if (allZerosFrom(left, max))
            {
                return 0;
            }
            
            return -1;
        }
        
        return 0;
    }
    
    private static boolean allZerosFrom(int[] array, int start) 
    {
        for (int j = start; j < array.length; j++) 
        {
            if (array[j] != 0) 
            {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public final int[] difference(Version mVersion)
    {
        // Takes the absolute difference of each part, truncated to the shorter version; 1.5.2
        // against 2.3 gives [1, 2].
        int[] third = mVersion.getParts();
        int[] first = this.parts;
        
        int max = Math.min(first.length, third.length);
        
        int[] r = new int[max];
        
        for (int i = 0; i < max; i++)
        {
            r[i] = Math.abs(third[i] - first[i]);
        }
        
        return r;
    }
    
    /**
     * Removes spaces, splits on dots and parses at most max fields, so " 2. 10.3" with max 2 gives
     * 2.10. Fields past max are never checked. Any kept field that fails to parse, as in "1.x",
     * yields version 1.0.
     */
    public static VersionNumber parse(String vn, int max)
    {
        String[] fields = vn.replaceAll(" ", "").split("\\.");
        
        int s = Math.min(fields.length, max);
        
        int[] parts = new int[s];
        
        try
        {
            for (int i = 0; i < s; i++)
            {
                String field = fields[i];
                parts[i] = Integer.parseInt(field);
            }
            
            return new VersionNumber(parts);
        }
        catch (NumberFormatException e)
        {
            return new VersionNumber(1, 0);
        }
    }
}
