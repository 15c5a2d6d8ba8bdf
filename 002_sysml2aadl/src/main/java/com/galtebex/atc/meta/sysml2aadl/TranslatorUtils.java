/*
 * Static helpers for the translators: a repository-file prompt, path splitting with Eclipse Path,
 * and factories that build OSATE AADL2 model elements. A PivotCategory is mapped to a component
 * type or implementation EClass, which the package section then instantiates. Features and
 * subcomponents are created on a classifier by testing its concrete AADL kind with instanceof and
 * calling that kind's own create method. Each factory returns null rather than throwing when a
 * kind or category has no case, so callers must check the result. setSubcomponentType completes a
 * subcomponent by linking it to a classifier of the matching kind.
 */
package com.galtebex.atc.meta.sysml2aadl;

import com.galtebex.atc.meta.Utils;

import java.util.Collection;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.widgets.Shell;
import org.osate.aadl2.Aadl2Factory;
import org.osate.aadl2.Aadl2Package;
import org.osate.aadl2.AbstractImplementation;
import org.osate.aadl2.AbstractType;
import org.osate.aadl2.BusAccess;
import org.osate.aadl2.BusClassifier;
import org.osate.aadl2.BusImplementation;
import org.osate.aadl2.BusSubcomponent;
import org.osate.aadl2.BusType;
import org.osate.aadl2.Classifier;
import org.osate.aadl2.ComponentClassifier;
import org.osate.aadl2.ComponentImplementation;
import org.osate.aadl2.ComponentType;
import org.osate.aadl2.DataAccess;
import org.osate.aadl2.DataClassifier;
import org.osate.aadl2.DataImplementation;
import org.osate.aadl2.DataPort;
import org.osate.aadl2.DataSubcomponent;
import org.osate.aadl2.DeviceClassifier;
import org.osate.aadl2.DeviceImplementation;
import org.osate.aadl2.DeviceSubcomponent;
import org.osate.aadl2.DeviceType;
import org.osate.aadl2.MemoryClassifier;
import org.osate.aadl2.MemoryImplementation;
import org.osate.aadl2.MemorySubcomponent;
import org.osate.aadl2.MemoryType;
import org.osate.aadl2.PackageSection;
import org.osate.aadl2.ProcessClassifier;
import org.osate.aadl2.ProcessImplementation;
import org.osate.aadl2.ProcessSubcomponent;
import org.osate.aadl2.ProcessType;
import org.osate.aadl2.ProcessorClassifier;
import org.osate.aadl2.ProcessorImplementation;
import org.osate.aadl2.ProcessorSubcomponent;
import org.osate.aadl2.ProcessorType;
import org.osate.aadl2.Subcomponent;
import org.osate.aadl2.SubprogramType;
import org.osate.aadl2.SystemClassifier;
import org.osate.aadl2.SystemImplementation;
import org.osate.aadl2.SystemSubcomponent;
import org.osate.aadl2.SystemType;
import org.osate.aadl2.ThreadClassifier;
import org.osate.aadl2.ThreadGroupType;
import org.osate.aadl2.ThreadImplementation;
import org.osate.aadl2.ThreadSubcomponent;
import org.osate.aadl2.ThreadType;
import org.osate.aadl2.VirtualBusType;
import org.osate.aadl2.VirtualProcessorType;

/**
 * Static helper methods for the SysML/AADL translators
 */
public class TranslatorUtils {

	//The static Aadl2 model compilation context
	private static Aadl2Package Aadl2Package = Aadl2Factory.eINSTANCE.getAadl2Package();
	
	/*
	 * User Prompt
	 */
	public static String promptRepositoryFile(Shell shell) {
		// Returns whatever Utils.promptFile yields for the "*.EAP" filter; Sparx2Sparx treats a
		// null result as the user cancelling.
		return Utils.promptFile(shell, "*.EAP"); //$NON-NLS-1$
	}

	//Path: <fullfilepath>
	public static String getDirectory(String file) {
		// Drops the last segment, e.g. "C:/models/plant.EAP" gives "C:/models".
		return new Path(file).removeLastSegments(1).toString();
	}
	
	//Path: <fullfilepath>
	public static String getFileName(String file) {
		// E.g. "C:/models/plant.EAP" gives "plant.EAP"; a path with no segments yields null.
		return new Path(file).lastSegment();
	}
	
	//Path: <fullfilepath>
	public static String removeExtension(String file) {
		// Keeps the directory and drops only the extension of the last segment, e.g.
		// "C:/models/plant.EAP" gives "C:/models/plant".
		return new Path(file).removeFileExtension().toString();
	}

	
	/*
	 * AADL ModelCompilationContext
	 */
	
	public static Collection<ComponentType> getOwnedTypes(PackageSection pkg) {
		// Passes ComponentType.class to Utils.filterSubclass to keep only component types among
		// the section's owned members.
		return Utils.filterSubclass(pkg.getOwnedMembers(), ComponentType.class);
	}

	public static Collection<ComponentImplementation> getOwnedImplementations(PackageSection pkg) {
		return Utils.filterSubclass(pkg.getOwnedMembers(), ComponentImplementation.class);
	}
	
	/**
	 * getType picks the EClass, e.g. SYSTEM gives SystemType. For a category outside the eight
	 * mapped ones, the null from safeCreateOwnedClassifier passes through the cast, so the result
	 * is null.
	 */
	public static ComponentType createOwnedType(PackageSection ap, PivotCategory category) {
		return (ComponentType) safeCreateOwnedClassifier(ap, getType(category));
	}
	
	//Returns null when the category has no matching classifier kind
	private static Classifier safeCreateOwnedClassifier(PackageSection ap, EClass eclass) {
		// Guards against the null EClass that getType and getImplementation return for unmapped
		// categories, so nothing is added to the package section in that case.
		if (eclass == null) {
			return null;
		}
		return ap.createOwnedClassifier(eclass);
	}
	
	/**
	 * Takes no category, so unlike createOwnedType it cannot return null for an unmapped category.
	 */
	public static ComponentType createOwnedAbstractType(PackageSection ap) {
		return (ComponentType) ap.createOwnedClassifier(Aadl2Package.getAbstractType());
	}

	/**
	 * Maps SYSTEM, DATA, PROCESSOR, PROCESS, THREAD, MEMORY, BUS and DEVICE to AADL component type
	 * EClasses; any other value gives null. A null category throws NullPointerException at the
	 * switch.
	 */
	private static EClass getType(PivotCategory category) {
		switch (category) {
		case SYSTEM:
			return Aadl2Package.getSystemType();
		case DATA:
			return Aadl2Package.getDataType();
		case PROCESSOR:
			return Aadl2Package.getProcessorType();
		case PROCESS:
			return Aadl2Package.getProcessType();
		case THREAD:
			return Aadl2Package.getThreadType();
		case MEMORY:
			return Aadl2Package.getMemoryType();
		case BUS:
			return Aadl2Package.getBusType();
		case DEVICE:
			return Aadl2Package.getDeviceType();
		default: return null;
		}
	}
	
	public static ComponentImplementation createOwnedImplementation(PackageSection ap, PivotCategory category) {
		return (ComponentImplementation) safeCreateOwnedClassifier(ap, getImplementation(category));
	}
	
	public static ComponentImplementation createOwnedAbstractImplementation(PackageSection ap) {
		return (ComponentImplementation) ap.createOwnedClassifier(Aadl2Package.getAbstractImplementation());
	}
	
	/**
	 * Must cover the same categories as getType, so that a category that yields a type also yields
	 * the matching implementation, e.g. PROCESS gives ProcessType and ProcessImplementation.
	 */
	private static EClass getImplementation(PivotCategory category) {
		switch (category) {
		case SYSTEM:
			return Aadl2Package.getSystemImplementation();
		case DATA:
			return Aadl2Package.getDataImplementation();
		case PROCESSOR:
			return Aadl2Package.getProcessorImplementation();
		case PROCESS:
			return Aadl2Package.getProcessImplementation();
		case THREAD:
			return Aadl2Package.getThreadImplementation();
		case MEMORY:
			return Aadl2Package.getMemoryImplementation();
		case BUS:
			return Aadl2Package.getBusImplementation();
		case DEVICE:
			return Aadl2Package.getDeviceImplementation();
		default:
			return null;
		}
	}

	
	/*
	 * AADL ComponentClassifiers
	 */
	
	public static DataPort createOwnedDataPort(Classifier ct) {
		// Tests eleven component type kinds in turn and calls the matching kind's own
		// createOwnedDataPort, since the call is made on each concrete type rather than on
		// Classifier. Data and subprogram types, implementations and null all fall through to
		// null.
		if (ct instanceof AbstractType) {
			AbstractType at  = (AbstractType) ct;
			return at.createOwnedDataPort();
		}

		if (ct instanceof BusType) {
			BusType bt  = (BusType) ct;
			return bt.createOwnedDataPort();
		}
		
		if (ct instanceof DeviceType) {
			DeviceType dt  = (DeviceType) ct;
			return dt.createOwnedDataPort();
		}

		if (ct instanceof MemoryType) {
			MemoryType mt  = (MemoryType) ct;
			return mt.createOwnedDataPort();
		}
		
		if (ct instanceof ProcessorType) {
			ProcessorType pt  = (ProcessorType) ct;
			return pt.createOwnedDataPort();
		}
		
		if (ct instanceof ProcessType) {
			ProcessType pt  = (ProcessType) ct;
			return pt.createOwnedDataPort();
		}
	
		if (ct instanceof SystemType) {
			SystemType st  = (SystemType) ct;
			return st.createOwnedDataPort();
		}
		
		if (ct instanceof ThreadGroupType) {
			ThreadGroupType tgt  = (ThreadGroupType) ct;
			return tgt.createOwnedDataPort();
		}

		if (ct instanceof ThreadType) {
			ThreadType tt  = (ThreadType) ct;
			return tt.createOwnedDataPort();
		}

		if (ct instanceof VirtualBusType) {
			VirtualBusType vbt  = (VirtualBusType) ct;
			return vbt.createOwnedDataPort();
		}
		
		if (ct instanceof VirtualProcessorType) {
			VirtualProcessorType vpt  = (VirtualProcessorType) ct;
			return vpt.createOwnedDataPort();
		}

		return null;
	}
	
	/**
	 * Only abstract, bus, device, memory, processor and system types get a bus access. A process
	 * or thread type, for example, returns null and no feature is added.
	 */
	public static BusAccess createOwnedBusAccess(Classifier ct) {
		if (ct instanceof AbstractType) {
			AbstractType at  = (AbstractType) ct;
			return at.createOwnedBusAccess();
		}

		if (ct instanceof BusType) {
			BusType bt  = (BusType) ct;
			return bt.createOwnedBusAccess();
		}
		
		if (ct instanceof DeviceType) {
			DeviceType dt  = (DeviceType) ct;
			return dt.createOwnedBusAccess();
		}

		if (ct instanceof MemoryType) {
			MemoryType mt  = (MemoryType) ct;
			return mt.createOwnedBusAccess();
		}
		
		if (ct instanceof ProcessorType) {
			ProcessorType pt  = (ProcessorType) ct;
			return pt.createOwnedBusAccess();
		}
	
		if (ct instanceof SystemType) {
			SystemType st  = (SystemType) ct;
			return st.createOwnedBusAccess();
		}
		
		return null;
	}

	
	/**
	 * Data access is created for abstract, process, subprogram, system, thread group and thread
	 * types; bus, device and memory types, among others, return null.
	 */
	public static DataAccess createOwnedDataAccess(Classifier ct) {
		if (ct instanceof AbstractType) {
			AbstractType at  = (AbstractType) ct;
			return at.createOwnedDataAccess();
		}
		
		if (ct instanceof ProcessType) {
			ProcessType pt  = (ProcessType) ct;
			return pt.createOwnedDataAccess();
		}
		
		if (ct instanceof SubprogramType) {
			SubprogramType st  = (SubprogramType) ct;
			return st.createOwnedDataAccess();
		}
		
		if (ct instanceof SystemType) {
			SystemType st  = (SystemType) ct;
			return st.createOwnedDataAccess();
		}
		
		if (ct instanceof ThreadGroupType) {
			ThreadGroupType tgt  = (ThreadGroupType) ct;
			return tgt.createOwnedDataAccess();
		}

		if (ct instanceof ThreadType) {
			ThreadType tt  = (ThreadType) ct;
			return tt.createOwnedDataAccess();
		}

		return null;
	}
	
	
	
	/*
	 * AADL ComponentImplementations
	 */
	public static Subcomponent createOwnedSubcomponent(ComponentImplementation ci, PivotCategory category) {
		// Selects the implementation kind first, then the category; a pairing without a case falls
		// out of its switch to the null at the end. Abstract implementations accept all eight
		// categories, system implementations all but THREAD, process implementations only DATA and
		// THREAD. E.g. a ProcessImplementation with THREAD yields a thread subcomponent, while
		// with SYSTEM it yields null.
		if (ci instanceof AbstractImplementation) {
			AbstractImplementation i = (AbstractImplementation) ci; 
			switch (category) {
			case SYSTEM:
				return i.createOwnedSystemSubcomponent();
			case DATA:
				return i.createOwnedDataSubcomponent();
			case PROCESSOR:
				return i.createOwnedProcessorSubcomponent();
			case PROCESS:
				return i.createOwnedProcessSubcomponent();
			case THREAD:
				return i.createOwnedThreadSubcomponent();
			case MEMORY:
				return i.createOwnedMemorySubcomponent();
			case BUS: 
				return i.createOwnedBusSubcomponent();
			case DEVICE: 
				return i.createOwnedDeviceSubcomponent();
			}


		} else if (ci instanceof SystemImplementation) {
			SystemImplementation i = (SystemImplementation) ci; 
			switch (category) {
			case SYSTEM:
				return i.createOwnedSystemSubcomponent();
			case DATA:
				return i.createOwnedDataSubcomponent();
			case PROCESSOR:
				return i.createOwnedProcessorSubcomponent();
			case PROCESS:
				return i.createOwnedProcessSubcomponent();
			case MEMORY:
				return i.createOwnedMemorySubcomponent();
			case BUS: 
				return i.createOwnedBusSubcomponent();
			case DEVICE: 
				return i.createOwnedDeviceSubcomponent();
			}

			
		} else if ( ci instanceof DataImplementation) {
			DataImplementation i = (DataImplementation) ci; 
			switch (category) {
			case DATA:
				return i.createOwnedDataSubcomponent();
			}


		} else if (ci instanceof ProcessImplementation) {
			ProcessImplementation i = (ProcessImplementation) ci; 
			switch (category) {
			case DATA:
				return i.createOwnedDataSubcomponent();
			case THREAD:
				return i.createOwnedThreadSubcomponent();
			}
			
		} else if ( ci instanceof ThreadImplementation) {
			ThreadImplementation i = (ThreadImplementation) ci; 
			switch (category) {
			case DATA:
				return i.createOwnedDataSubcomponent();
			}


		} else if ( ci instanceof ProcessorImplementation) {
			ProcessorImplementation i = (ProcessorImplementation) ci; 
			switch (category) {
			case MEMORY:
				return i.createOwnedMemorySubcomponent();
			case BUS: 
				return i.createOwnedBusSubcomponent();
			}


		} else if ( ci instanceof MemoryImplementation) {
			MemoryImplementation i = (MemoryImplementation) ci; 
			switch (category) {
			case MEMORY:
				return i.createOwnedMemorySubcomponent();
			case BUS: 
				return i.createOwnedBusSubcomponent();
			}


		} else if ( ci instanceof BusImplementation) {
			// The empty switch adds no subcomponent, so a bus implementation always ends at the
			// null below.
			switch (category) {
			}

		} else if (ci instanceof DeviceImplementation ) {
			DeviceImplementation i = (DeviceImplementation) ci;
			switch (category) {
			case DATA:
				return i.createOwnedDataSubcomponent();
			case BUS:
				return i.createOwnedBusSubcomponent();
			}
		}
		return null;
	}
	
	/**
	 * Sets the type only when subcomponent and classifier are of the same kind, across eight kind
	 * pairs. Any other pairing does nothing and leaves the subcomponent's type unchanged; examples
	 * are a ThreadSubcomponent with a ProcessClassifier, or a null argument.
	 */
	public static void setSubcomponentType(Subcomponent subcomp, ComponentClassifier cc) {
		//All subcomponents must match its type:
		if ((subcomp instanceof SystemSubcomponent) && (cc instanceof SystemClassifier)) {
			SystemSubcomponent ss = (SystemSubcomponent) subcomp;
			SystemClassifier sc = (SystemClassifier) cc;
			ss.setSystemSubcomponentType(sc);
			
		} else if (subcomp instanceof DataSubcomponent && cc instanceof DataClassifier) {
			DataSubcomponent ds = (DataSubcomponent) subcomp;
			DataClassifier dc = (DataClassifier) cc;
			ds.setDataSubcomponentType(dc);	
	
		} else if (subcomp instanceof ProcessSubcomponent && cc instanceof ProcessClassifier) {
			ProcessSubcomponent ps = (ProcessSubcomponent) subcomp;
			ProcessClassifier pc = (ProcessClassifier) cc;
			ps.setProcessSubcomponentType(pc);	
			
		} else if (subcomp instanceof ThreadSubcomponent && cc instanceof ThreadClassifier) {
			ThreadSubcomponent ts = (ThreadSubcomponent) subcomp;
			ThreadClassifier tc = (ThreadClassifier) cc;
			ts.setThreadSubcomponentType(tc);	
			
		} else if (subcomp instanceof ProcessorSubcomponent && cc instanceof ProcessorClassifier) {
			ProcessorSubcomponent ps = (ProcessorSubcomponent) subcomp;
			ProcessorClassifier pc = (ProcessorClassifier) cc;
			ps.setProcessorSubcomponentType(pc);
			
		} else if (subcomp instanceof MemorySubcomponent && cc instanceof MemoryClassifier) {
			MemorySubcomponent ms = (MemorySubcomponent) subcomp;
			MemoryClassifier mc = (MemoryClassifier) cc;
			ms.setMemorySubcomponentType(mc);					
			
		} else if (subcomp instanceof BusSubcomponent && cc instanceof BusClassifier) {
			BusSubcomponent bs = (BusSubcomponent) subcomp;
			BusClassifier bc = (BusClassifier) cc;
			bs.setBusSubcomponentType(bc);					
				
		} else if (subcomp instanceof DeviceSubcomponent && cc instanceof DeviceClassifier) { 
			DeviceSubcomponent ds = (DeviceSubcomponent) subcomp;
			DeviceClassifier dc = (DeviceClassifier) cc;
			ds.setDeviceSubcomponentType(dc);					
		}
	}

}
