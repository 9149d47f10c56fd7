/*
 * Keeps an ordered list of DataVector objects and finds the lowest and highest values in the group
 * by comparing each vector's own minimum and maximum.
 */
package kao.data;

import java.util.ArrayList;

public class DataVectorGroup {

	ArrayList<DataVector> vectors;
	
	public DataVectorGroup(){
		vectors = new ArrayList<DataVector>();
	}
	
	public void add(DataVector dv){
		vectors.add(dv);
	}
	
	public void add(double[] v) {
		vectors.add(new DataVector(v));
	}
	
	public DataVector get(int i) {
		return vectors.get(i);
	}
	
	public int getN() {
		return vectors.size();
	}

	public double getMin() {
		// With no vectors the loop never runs, so Double.MAX_VALUE is returned.
		double min = Double.MAX_VALUE;
		for(int i=0; i<vectors.size(); i++){
			if (vectors.get(i).getMin() < min){
				min = vectors.get(i).getMin();
			}
		}
		return min;
	}
	
	public double getMax() {
		// Starts at the most negative finite double, not Double.MIN_VALUE, which is positive; with
		// no vectors, this value is returned.
		double max = -Double.MAX_VALUE;
		for(int i=0; i<vectors.size(); i++){
			if (vectors.get(i).getMax() > max) {
				max = vectors.get(i).getMax();
			}
		}
		return max;
	}
}
