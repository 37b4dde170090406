package converter;

/**
 * Employment status codes; 'R' is set by a regularization movement and 'S' marks a separated employee.
 */
public class EmploymentStatusConverter extends BaseConverter {

    public EmploymentStatusConverter() {
        map.put('R', "Regular");
        map.put('P', "Probationary");
        map.put('C', "Contractual");
        map.put('S', "Separated");
    }

}
