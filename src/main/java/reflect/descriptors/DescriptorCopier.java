/*
 * Declares substitute, which takes a substitutor, new parameters, a new owner and a pair, and
 * returns a DescriptorCopier.
 */
package reflect.descriptors;

import java.util.List;

import tuples.Pair2;

import types.TypeInfo;

public interface DescriptorCopier extends kotlin.reflect.jvm.internal.impl.descriptors.b_2 {
    DescriptorCopier substitute(TypeInfo substitutor, List<ParameterData> newParameters, TypeInfo newOwner, Pair2<kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<?>, ?> originalSubstitutor);
}
