/*
 * Same List of IndoorLocation type, kept as a separate class for the local list.
 */
package serialization;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.nlp.network.request.IndoorLocation;

import java.util.List;

public final class IndoorLocationLocalListType extends TypeToken<List<IndoorLocation>> {
}
