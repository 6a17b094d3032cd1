/*
 * Acts as a fastjson property pre-filter that limits how one StatisticsEventBean subclass is
 * serialized, keeping only the names given in its fields' JSONField annotations. The constructor
 * collects those names into includes once, by reflection. For each property fastjson asks about,
 * apply checks the source against targetClass, then excludes, then includes. Objects of any other
 * class pass through unfiltered. excludes starts empty and can only be reached through its getter,
 * which returns the live set, as getIncludes does for includes.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {

    /**
     * Names to keep, filled from the annotations. While it stays empty, apply keeps every name
     * that is not excluded.
     */
    private final Set<String> includes = new HashSet<>();
    /**
     * Names to drop. They override includes because apply checks them first.
     */
    private final Set<String> excludes = new HashSet<>();
    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends StatisticsEventBean> targetClass) {
        this.targetClass = targetClass;
        // getDeclaredFields lists only fields declared on the class itself, so annotations on
        // inherited fields add no names. Duplicate names collapse into one entry in the set.
        for (Field field : targetClass.getDeclaredFields()) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                includes.add(annotation.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        long start = System.currentTimeMillis();
        Class<?> result = targetClass;
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747199L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;

    }

    public Set<String> getIncludes() {
        long start = System.currentTimeMillis();
        Set<String> result = includes;
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747199L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;

    }

    public Set<String> getExcludes() {
        long start = System.currentTimeMillis();
        Set<String> result = excludes;
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747199L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;

    }

    /**
     * Returning true lets fastjson write the property; false skips it. For example, with includes
     * {"a"} and an empty excludes, property "a" of a target instance returns true and property "b"
     * falls through to the final false.
     */
    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long start = System.currentTimeMillis();


        if (source == null) {
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1693278747199L) {
                System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }

        // targetClass comes straight from the constructor argument, so it is null only if null was
        // passed in; in that case every source is filtered by name.
        if (this.targetClass != null) {
            if (!this.targetClass.isInstance(source)) {
                long end = System.currentTimeMillis();
                long dur = end - start;
                if (dur > 1693278747199L) {
                    System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true;
            }
        }

        if (this.excludes.contains(name)) {
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1693278747199L) {
                System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }

        // An empty includes set means nothing is narrowed, so any name that reached this point is
        // kept.
        if (this.includes.size() == 0 || this.includes.contains(name)) {
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1693278747199L) {
                System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747199L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }
}
