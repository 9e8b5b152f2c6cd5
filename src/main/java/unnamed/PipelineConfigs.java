/*
 * Builds and searches the list of transition groups. defaultEntries fixes four groups in order,
 * and findGroup and findKey look them up by key. firstKey and findKeyOrFirst fall back to the
 * first item of the first group.
 */
package unnamed;

public final class PipelineConfigs {

    public static EntryList defaultEntries() {
        EntryList entries = new EntryList();
        entries.add(new SampleCatalog());
        entries.add(new FullFrameTransitions());
        entries.add(new MixShakeTransitions());
        entries.add(new StopMotionGroup());
        return entries;
    }

    public static TransitionGroup groupAt(int index, EntryList entries) {
        return entries.get(index);
    }

    public static TransitionKey firstKey(EntryList entries) {
        // Only the first group is examined: a null list, an empty list or an empty first group all
        // throw ProjectFailedException, even if later groups have items.
        if (entries != null) {
            if (entries.entries.size() > 0) {
                TransitionGroup group = entries.get(0);
                if (group.size() > 0) {
                    return new TransitionKey(group.key, group.get(0));
                }
            }
        }
        throw new ProjectFailedException();
    }

    public static TransitionKey findKey(String groupName, String itemName, EntryList entries) {
        TransitionGroup group;
        NamedItem item;

        // Any null argument or unmatched name yields null rather than an exception.
        if (groupName != null && itemName != null && entries != null) {
            group = findGroup(groupName, entries);
            if (group != null) {
                item = group.findByKey(itemName);
                if (item != null) {
                    return new TransitionKey(groupName, item);
                }
            }
        }

        return null;
    }

    public static TransitionKey findKeyOrFirst(String groupName, String itemName, EntryList entries) {
        // Falls back whenever findKey returns null, so it can still throw when there is no first
        // item.
        TransitionKey key = findKey(groupName, itemName, entries);
        if (key != null) {
            return key;
        }
        return firstKey(entries);
    }

    public static TransitionGroup findGroup(String groupName, EntryList entries) {
        if (groupName != null) {

            // The scan runs in list order, so with duplicate keys the first group wins. Unlike
            // findKey, a null entries with a non-null name throws NullPointerException here.
            for(TransitionGroup group : entries.entries) {
                if(groupName.equals(group.key)) {
                    return group;
                }
            }
        }

        return null;
    }
}
