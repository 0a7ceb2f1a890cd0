/*
 * Marker interface that adds no members to DescriptorMarker.
 */
package reflect.descriptors;

import markers.DescriptorMarker;

public interface ClassifierDescriptorMarker extends DescriptorMarker {
}
