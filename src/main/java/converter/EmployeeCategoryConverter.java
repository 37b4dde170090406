/*
 * Maps the category codes R, S and M to their labels through the base converter's shared map.
 */
package converter;

/**
 * Employee category codes.
 */
public class EmployeeCategoryConverter extends BaseConverter {

    public EmployeeCategoryConverter() {
        map.put('R', "Rank and File");
        map.put('S', "Supervisory");
        map.put('M', "Managerial");
    }

}
