package Gravitation.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// класс Вектор 3Д

public class Vector3D {
	public float x;
	public float y;
	public float z;
	
	public String name = "";
	
	
	// 	класс тестирует сам себя через main()
	public static void main( String[] args ) {
		System.out.println("Класс Vector3D, тестовый режим");

		Vector3D v3d = new Vector3D(0, 0, 0);
		
		// Runs only the sort demo; start() is not called.
		v3d.sortIt();
	}
	
	
	private void start() {	
		calculate();
		check();
	}
	
	
	private void calculate() {
		Vector3D r = new Vector3D(1,3,0);
		Vector3D F = new Vector3D(0,-2,0);
		
		Vector3D M = r.getVectorProduct(F);
		
		M.setName("Момент");
		System.out.println(M);
		
	}
	
	
	private void check() {
		
	}
	
	private void sortIt() {
		ArrayList<Vector3D> list = new ArrayList<Vector3D>();
		
		list.add( new Vector3D(2, -3, 0));
		list.add( new Vector3D(-3, 1, 0));
		list.add( new Vector3D(3, 2, 0));
		list.add( new Vector3D(0, 3, 0));
		list.add( new Vector3D(-2, -3, 0));
		
		
		Collections.sort( list, new Comparator<Vector3D>() {

			@Override
			public int compare(Vector3D o1, Vector3D o2) {

				// первый вектор находится в верхней полуплоскости
				if( o1.y >= y ) {
					
					// второй вектор находится в нижней полуплоскости
					if ( o2.y < y ) {
						return -1;
					}
					
					else if ( o1.x < o2.x) {
						return -1;
					}
					
					else if ( o1.x == o2.x ) {
						// Equal x in the same half-plane counts as equal, so sort keeps their
						// input order; z is ignored.
						return 0;
					}
					
					return 1;
				}
				
				// тут первый вектор в нижней полуплоскости, o1.y < y
				// если o2.y >= y, то o2 идёт раньше, o1 позже
				else if ( o2.y >= y ) {
					return 1;
				}
				
				// тут два вектора в нижней полуплоскости
				else {
					if ( o1.x > o2.x ) {
						return -1;
					} else 
					if ( o1.x == o2.x ) {
						return 0;
					}
					
					return 1;
				}				
			}
			
			
		});
		
		for ( int i=0; i<list.size(); i++ ) {
			System.out.println(list.get(i));
		}
	} 
	
	
	// конструктор из 3 float
	public Vector3D ( float x, float y, float z ) {		
		this.x = x;
		this.y = y;
		this.z = z;		
	}
	
	// конструктор копии
	public Vector3D ( Vector3D vector ) {
		this.x = vector.x;
		this.y = vector.y;
		this.z = vector.z;	
	}
	
	// сеттер 3 параметров 
	public Vector3D setVector( float x, float y, float z ) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
	
	// сеттер 3Д вектора
	public Vector3D setVector( Vector3D vector ) {
		this.x = vector.x;
		this.y = vector.y;
		this.z = vector.z;
		return this;
	}
	
	public Vector3D setZero() {
		x = 0;
		y = 0;
		z = 0;
		return this;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	public float getZ() {
		return z;
	}
	
	
	// геттер длины вектора
	public float getLength() {
		return (float) Math.sqrt( x*x + y*y + z*z );
	}
	
	
	// геттер квадрата длины вектора
	public float getSquare() {
		return  x*x + y*y + z*z ;
	}
	
	
	// метод нормализует вектор 
	public Vector3D normalize() {
		// A zero-length vector gives 1/0 = Infinity, and the coordinates become NaN (0 *
		// Infinity).
		float lenght = 1 / this.getLength();
		return this.scalarByVector( lenght );
	}
	
	
	// метод возвращает нормализованный вектор
	public Vector3D getNormalized() {
		float lenght = 1 / this.getLength();
		return this.getScalarByVector( lenght );
	}
	
	
	// разворачивает направление вектора 
	public Vector3D reverse() {
		return this.setVector( -x, -y, -z );
	}
	
	// возвращает полученный перевёрнутый вектор 
	public Vector3D getReversed() {
		return new Vector3D( -x, -y, -z );
	}
	
	
	// вернёт длину проекции на вектор параметра 
	public float getProjectionOnVector( Vector3D vector ) {
		// Divides by the length of vector; a zero vector gives NaN or Infinity.
		return this.getScalarProduct( vector ) / vector.getLength();
	}
	
	// вернёт вектор, отражённый от плоскости, стена представляет собой линейный вектор 
	public Vector3D reflectOnVector( Vector3D vector ) {
		// Mirror about the line of vector: 2(a·v)/|v|² · v − a. Example: a=(1,1,0), v=(1,0,0)
		// gives scalar 2, result (−1,−1,0)+(2,0,0) = (1,−1,0).
		float scalar = 2 * this.getScalarProduct( vector ) / vector.getSquare();	
		// reverse() changes this first, so the caller's vector is overwritten by the result;
		// getReflectedOnVector keeps it.
		return this.reverse().vectorPlusVector( vector.getScalarByVector( scalar ) );
	}
	
	// вернёт новый вектор, отражённый от плоскости, стена представляет собой линейный вектор 
		public Vector3D getReflectedOnVector( Vector3D vector ) {
			float scalar = 2 * this.getScalarProduct( vector ) / vector.getSquare();	
			return this.getReversed().vectorPlusVector( vector.getScalarByVector( scalar ) );
		}
		
		public void setName( String name ) {
			// null resets the name to empty; any other name gets a ":   " suffix so toString reads
			// "name:   x: ...".
			if( name == null ) this.name = "";
			else this.name = name + ":   ";
		}
	
		@Override
		public String toString() {
			return name + "x: " + x + "   y: " + y + "   z: " + z;
		}
	
	
	// поворот в плоскости XZ  на угол параметра в градусах 
	public Vector3D turnXZ( float degree ) {
		// Converts degrees to radians in float, e.g. 90 → about 1.5708.
		degree = degree * (float) Math.PI / 180;
		// Positive degree turns x toward −z: (1,0,0) at 90 goes to (0,0,−1).
		float x = (float)(   this.x * Math.cos(degree) +  this.z * Math.sin(degree));
		float z = (float)( - this.x * Math.sin(degree) +  this.z * Math.cos(degree));
		return this.setVector( x, y, z );
	}
	
	// вернёт новый повёрнутый вектор 
	public Vector3D getTurnedXZ( float degree ) {
		degree = degree * (float) Math.PI / 180;
		float x = (float)(   this.x * Math.cos(degree) +  this.z * Math.sin(degree));
		float z = (float)( - this.x * Math.sin(degree) +  this.z * Math.cos(degree));
		return new Vector3D( x, y, z );
	}
	
	
	// поворот в плоскости XY  на угол параметра в градусах 
	public Vector3D turnXY( float degree ) {
		degree = degree * (float) Math.PI / 180;
		// Positive degree turns x toward y: (1,0,0) at 90 goes to (0,1,0).
		float x = (float)(  this.x * Math.cos(degree) - this.y *  Math.sin(degree));
		float y = (float)(  this.x * Math.sin(degree) + this.y *  Math.cos(degree));
		return this.setVector( x, y, z );
	}
	
	
	// вернёт новый повёрнутый вектор  
	public Vector3D getTurnedXY( float degree ) {
		degree = degree * (float) Math.PI / 180;
		float x = (float)(  this.x * Math.cos(degree) - this.y *  Math.sin(degree));
		float y = (float)(  this.x * Math.sin(degree) + this.y *  Math.cos(degree));
		return new Vector3D( x, y, z );
	}
	
	
	// поворот в плоскости YZ  на угол параметра в градусах
	public Vector3D turnYZ( float degree ) {
		degree = degree * (float) Math.PI / 180;
		// Positive degree turns y toward z.
		float y = (float)(   this.y * Math.cos(degree) -  this.z * Math.sin(degree));
		float z = (float)(   this.y * Math.sin(degree) +  this.z * Math.cos(degree));
		return this.setVector( x, y, z );
	}
	
	// вернёт новый повёрнутый вектор 
	public Vector3D getTurnedYZ( float degree ) {
		degree = degree * (float) Math.PI / 180;
		float y = (float)(   this.y * Math.cos(degree) -  this.z * Math.sin(degree));
		float z = (float)(   this.y * Math.sin(degree) +  this.z * Math.cos(degree));
		return new Vector3D( x, y, z );
	}
	
	
	// вернёт угол в градусах в диапазоне от 0 до 180 между двумя векторами 
	public float getAngleBetweenVectors( Vector3D vector2 ) {
		// A zero-length vector on either side makes the divisor 0 and the result NaN. Float
		// rounding can push cos just past 1 or -1, so it is clamped before Math.acos.
		float cos = this.getScalarProduct( vector2 ) / (float)Math.sqrt(this.getSquare() * vector2.getSquare());
		cos = Math.max( -1f, Math.min( 1f, cos ) );
		
		// cos угла и угол в градусах
		return (float)( Math.acos(cos) * 180 / Math.PI ); 
	}
	
	
	// вернёт текущий вектор, повёрнутый на угол из параметра в градусах вокруг оси, задаваемой ненулевым вектором из параметра
	public Vector3D getTurned( float degree, Vector3D axis ) {
		degree = degree * (float) Math.PI / 180;
		// Axis must be nonzero: a zero axis gives 1/0 = Infinity in getNormalized and every
		// coordinate of the result becomes NaN.
		axis = axis.getNormalized();		// все расчёты имеют смысл только для нормализованной оси. Так просто проще
		
		float C = (float)Math.cos( degree );
		float IC = 1 - C;
		float S = (float)Math.sin( degree );
		
		float XIC = axis.x * IC;
		float YIC = axis.y * IC;
		float ZIC = axis.z * IC;
		
		float XS = axis.x * S;
		float YS = axis.y * S;
		float ZS = axis.z * S;
		
		// Row-major matrix for rotation about the unit axis; the result below reads it by columns
		// (matrix[0][0]*x + matrix[1][0]*y + ...), i.e. it applies the transpose, so with degree
		// 90 and axis (0,0,1), (1,0,0) turns to (0,1,0).
		float[][] matrix = {
				{ XIC * axis.x + C,			XIC * axis.y + ZS,			XIC * axis.z - YS },
				{ YIC * axis.x - ZS,		YIC * axis.y + C,	 		YIC * axis.z + XS },
				{ ZIC * axis.x + YS,		ZIC * axis.y - XS,			ZIC * axis.z + C  }
		};
		
		Vector3D result = new Vector3D( 
				matrix[0][0] * x + matrix[1][0] * y + matrix[2][0] * z, 
				matrix[0][1] * x + matrix[1][1] * y + matrix[2][1] * z, 
				matrix[0][2] * x + matrix[1][2] * y + matrix[2][2] * z	);
		
		return result;
	}
	
	
	// проверка на ортогональность из параметра
	public boolean checkOrthogonality( Vector3D vector2 ) {
		// Absolute tolerance, not scaled by the lengths.
		if( Math.abs( this.getScalarProduct( vector2 )) < 1E-5f ) return true;
		else return false;
	}
	
	// проверка на параллельность из параметра
	public boolean checkParallel( Vector3D vector2 ) {
		// Parallel when |a·b| equals |a||b|. The fixed 1E-5 tolerance is absolute, so for long
		// vectors rounding alone can make this false.
		if( Math.abs( Math.abs( this.getScalarProduct( vector2 )) -   this.getLength() * vector2.getLength()) < 1E-5f ) return true;
		else return false;
	}
	
	
	// вернёт true, если вектор имеет нулевую длину
	public boolean checkZero() {
		if( this.getLength() == 0 ) return true;
		else return false;
	}
	
	
	// вернёт true, если вектор имеет единичную длину
	public boolean checkUnity() {
		if( Math.abs(this.getLength() - 1) < 1E-5f ) return true;
		else return false;
	}	
	
	
	// вернёт true, если вектор и вектор из параметра имеют одинаковые координаты 
	public boolean compareWith( Vector3D vector ) {
        
        if ( Math.abs(this.x - vector.x) > 1e-5f ) return false;
        if ( Math.abs(this.y - vector.y) > 1e-5f ) return false;
        if ( Math.abs(this.z - vector.z) > 1e-5f ) return false;
        
		return true;
		
	}
	
	
	// сравнение направлений данного вектора и вектора из входного параметра
	public boolean compareDirections( Vector3D vector2 ) {
		
		// нулевые вектора имеют любое направление 
		if (  this.checkZero() || vector2.checkZero() ) return true;
        // a * b = ab * cos альфа
        if( !this.checkParallel( vector2 ) ) return false;
        
        // нулевая координата одного вектора - пофиг значения другого, пойдёт 
        if ( Math.abs(this.x) >= 1e-5f ) {
            if ( this.x * vector2.x < 0 ) return false;
        }
        if ( Math.abs(this.y) >= 1e-5f ) {
            if ( this.y * vector2.y < 0 ) return false;
        }
        if ( Math.abs(this.z) >= 1e-5f ) {
            if ( this.z * vector2.z < 0 ) return false;
        }
        
        return true;
	}
	
	

	// скалярное произведение с вектором из параметра
	public float getScalarProduct( Vector3D vec ) {
		return 	this.x * vec.x + 
				this.y * vec.y + 
				this.z * vec.z;
	}
	
	
	// векторное произведение на вектор из параметра
	public Vector3D vectorProduct( Vector3D vec  ) {
		// The arguments are all computed from the old values before setVector writes, so this
		// in-place cross product is correct. Passing this itself gives zero.
		return this.setVector( 
				this.y * vec.z - this.z * vec.y, 
				this.z * vec.x - this.x * vec.z, 
				this.x * vec.y - this.y * vec.x	);
	}
	
	
	// вернёт векторное произведение на вектор из параметра
	public Vector3D getVectorProduct( Vector3D vec  ) {
		return new Vector3D( 
				this.y * vec.z - this.z * vec.y, 
				this.z * vec.x - this.x * vec.z, 
				this.x * vec.y - this.y * vec.x	);
	}
	
	
	// вектор плюс вектор из параметра
	public Vector3D vectorPlusVector( Vector3D vec ) {
		this.x += vec.x;
		this.y += vec.y;
		this.z += vec.z;
		return this;
	}
	
	
	// вернёт новый суммарный вектор
	public Vector3D getVectorPlusVector( Vector3D vec ) {
		return new Vector3D(
				this.x + vec.x,
				this.y + vec.y,
				this.z + vec.z );
	}
	
	
	// скаляр на вектор 
	public Vector3D scalarByVector( float scalar ) {
		return this.setVector(
				this.x * scalar,
				this.y * scalar,
				this.z * scalar );
	}
	
	
	// скаляр на вектор возврат нового вектора
	public Vector3D getScalarByVector( float scalar ) {
		return new Vector3D(
				this.x * scalar,
				this.y * scalar,
				this.z * scalar	);
	}
	
	
	// проверяет 3 вектора на компланарность вернёт true или false
	public static boolean checkComplanarity( Vector3D a, Vector3D b, Vector3D c ) {
		// Compares as double against 1e-5, an absolute tolerance on the triple product, which is
		// the volume of the box spanned by a, b and c.
		if( Math.abs(getTripleProduct( a, b, c )) < 1e-5 ) return true;
		else return false;
	}
	
	
	// вернёт смешанное произведение (тройка) для 3 векторов
	public static float getTripleProduct( Vector3D a, Vector3D b, Vector3D c ) {
		return a.getScalarProduct( b.getVectorProduct( c ) );
	}

	
	// возвращает двойное векторное произведение a x ( b x c ) = b*( a * c ) - c*( a * b ) 
	public static Vector3D getVectorTripleProduct( Vector3D a, Vector3D b, Vector3D c ) {
		
		// b(a·c) − c(a·b); both parts are new vectors, so a, b and c stay unchanged.
		return b.getScalarByVector( a.getScalarProduct( c ) ).
				 getVectorPlusVector( c.getScalarByVector( -a.getScalarProduct( b ) ) );
	}
	
	
}
