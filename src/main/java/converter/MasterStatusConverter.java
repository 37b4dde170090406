package converter;

/**
 * Status of master records: 'A' is active, 'I' is inactive.
 */
public class MasterStatusConverter extends BaseConverter {

    public MasterStatusConverter() {
        map.put('A', "Active");
        map.put('I', "Inactive");
    }

}
