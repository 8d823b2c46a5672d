/*
 * Marker type that extends FilterBand without adding any members.
 */
package lorviDex.filter;

public interface BandHandle extends FilterBand{

}
